/*
 * Each public DrawableIds field must exist in R.drawable with the same value; getField throws if a
 * name is missing. The equal field counts then mean R.drawable has no field that DrawableIds
 * lacks.
 */
package com.elreza.appfactory.drawable;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import com.elreza.appfactory.malayouhuo.R;

// AppHelper.getPictureResId 与引导页按名字经 DrawableIds 找图：每个编号须与 R.drawable 同名字段相同
public class DrawableIdsTest {

	@Test
	public void everyDrawableIdMatchesR() throws Exception {
		Field[] fields = DrawableIds.class.getFields();
		for (Field field : fields) {
			assertEquals(field.getName(), field.getInt(null), R.drawable.class.getField(field.getName()).getInt(null));
		}
		assertEquals(fields.length, R.drawable.class.getFields().length);
	}
}
