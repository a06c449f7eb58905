/*
 * Feeds city rows to a list and exposes a letter index built from each city's pinyin. The
 * constructor fills three structures in one pass: each city's nameIndex, the sections array, and
 * letterIndex, which maps each letter to the first position carrying it. getView uses nameIndex to
 * show a letter header only above the first row of each run of equal letters. The SectionIndexer
 * methods translate between section slots and list positions through sections and letterIndex.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 城市列表适配器
 */
class CityListAdapter extends BaseAdapter implements SectionIndexer {

	private LayoutInflater inflater;
	/**
	 * Maps a letter to the position of the first city with that letter; "#" is always mapped to
	 * position 0.
	 */
	private HashMap<String, Integer> letterIndex;
	private List<CityDto> cities;
	/**
	 * Has one more slot than there are cities: slot i + 1 holds city i's letter, so a letter
	 * appears once per city rather than once per section, and slot 0 is "#".
	 */
	private String[] sections;

	final Context activity;
	
	public CityListAdapter(Context activity, Context context, List<CityDto> citys) {
		this.activity=activity;
		inflater = LayoutInflater.from(context);
		cities = citys;
		letterIndex = new HashMap<String, Integer>();
		sections = new String[citys.size() + 1];
		// 得到字母索引-位置 MAP数据 便于有字母的地方显示出来
		for (int i = 0; i < citys.size(); i++) {
			// 拼音首字母
			String pinyin = citys.get(i).getPy();
			String firstLetter;
			if (pinyin != null) {
				// The "quanguo" entry is labelled "#" but is neither stored in sections nor in
				// letterIndex, so it shares the "#" slot that points to the top.
				if (pinyin.equals("quanguo")) {
					firstLetter = "#";
					citys.get(i).setNameIndex(firstLetter);
				} else {
					// For example, if pinyin "beijing" is the first B at index 5, the city gets
					// "B", slot 6 gets "B" and letterIndex maps "B" to 5; later B cities only fill
					// their own slots.
					firstLetter = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
					citys.get(i).setNameIndex(firstLetter);
					sections[i + 1] = firstLetter;
					if (!letterIndex.containsKey(firstLetter)) {
						letterIndex.put(firstLetter, i);
					}
				}
			}
		}
		// Slot 0 and the "#" key are set after the loop and always point to position 0.
		sections[0] = "#";
		letterIndex.put("#", 0);
	}

	public HashMap<String, Integer> getLetterIndex() {
		return letterIndex;
	}

	@Override
	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns the first position recorded for the letter in that slot, e.g. a slot holding "B"
		// gives 5 in the example above, whichever B city filled the slot.
		String letter = sections[section];
		return letterIndex.get(letter);
	}

	@Override
	public int getSectionForPosition(int position) {
		String letter = cities.get(position).getNameIndex();
		// Scans slots from the start and returns the first one with the same letter, so all cities
		// of one letter report the same section; 0 is returned when no slot matches.
		for (int i = 0; i < sections.length; i++) {
			if (sections[i].equals(letter)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citychoice_item, null);
			holder = new CityViewHolder(this);
			holder.alphaView = (TextView) convertView.findViewById(R.id.citychoice_alpha);
			holder.nameView = (TextView) convertView.findViewById(R.id.citychoice_name);
			holder.headerView = (LinearLayout) convertView.findViewById(R.id.citychoice_sorthead);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		CityDto cityDto = cities.get(position);
		String cityname = cityDto.getName();
		holder.nameView.setText(cityname);
		String currentStr = cities.get(position).getNameIndex();
		// Row 0 compares against a single space, so the first row always shows its header; later
		// rows show one only when their letter differs from the row above.
		String previousStr = (position - 1) >= 0 ? cities.get(position - 1).getNameIndex() : " ";
		if (!previousStr.equals(currentStr)) {
			holder.headerView.setVisibility(View.VISIBLE);
			holder.alphaView.setText(currentStr);
		} else {
			holder.headerView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
