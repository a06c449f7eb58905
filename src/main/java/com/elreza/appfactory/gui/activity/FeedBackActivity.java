/*
 * Presents a feedback form with a content field, an info field, a count label and a submit button,
 * under a top bar whose left slot holds either a city button or a back button. initViews picks the
 * branch: style name "1" runs setupCityButton, and any other name runs setupReturnButton.
 * setupCityButton checks the configured tab bar for "feedback" to decide whether to drive the city
 * button and start a CityListLoader, or to fall back to the back button. A city picked elsewhere
 * returns through onActivityResult, which updates the button text and the stored city. A touch
 * outside the focused edit field hides the keyboard.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityListLoader;

import java.util.List;

public class FeedBackActivity extends Activity{
	
	Resources resources;
	Context context;
	
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	
	private Activity activity;
	
	EditText contentEdit;
	EditText infoEdit;
	TextView countText;
	Button submitButton;
	
	private Button cityButton;
	/**
	 * The city shown on cityButton; it may be null, and onActivityResult replaces it.
	 */
	private CityDto city;
	CityDto selectedCity;
	/**
	 * Compared with tab bar target names to tell whether this screen is itself a tab.
	 */
	private String targetName = "feedback";
	/**
	 * Starts true; setupCityButton clears it when "feedback" is a tab target, so only a non-tab
	 * screen gets a back button.
	 */
	boolean showBackButton = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.feedback);
		resources = getResources();
		activity = this;
		context = this;
		
		initViews();
	}
	
	private void initViews() {
		
		topLayout = (RelativeLayout) findViewById(R.id.feedback_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		
		returnButton = (ImageButton) findViewById(R.id.feedback_return);
		// Hidden by default; setupReturnButton makes it visible again when needed.
		returnButton.setVisibility(View.GONE);
		
		cityButton = (Button) findViewById(R.id.homepage_city);
		
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("1")) {
			setupCityButton();
		}else{
			setupReturnButton();
		}
		
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		
		infoEdit = (EditText) findViewById(R.id.feedback_info);
		
		countText = (TextView) findViewById(R.id.feedback_count);
		
		submitButton = (Button) findViewById(R.id.feedback_submit);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		
		contentEdit.addTextChangedListener(contentWatcher);
	}
	
	/**
	 * A field initializer runs when the activity is constructed, before onCreate, so the watcher
	 * is already non-null when initViews registers it.
	 */
	TextWatcher contentWatcher = new FeedbackContentWatcher(this);
	
	private void setupCityButton() {
		
		city = AppHelper.getChoiceCity(this);
		// Reads element 0 of the tab bar, so this needs a non-empty tab bar; showChange is true
		// only when the first tab targets "feedback".
		boolean showChange = targetName.equals(((ModelConfigurationBean) APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0)).getTargetName());
		if (!showChange) {
			List<ModelConfigurationBean> mbLists = APPFactoryApplication.getInstance().getConfiguration().getTabBar();
			// If "feedback" is any other tab's target, the back button is suppressed; index 0 is
			// already known not to match.
			for (int i = 0; i < mbLists.size(); i++) {
				if (mbLists.get(i).getTargetName().equals(targetName)) {
					showBackButton = false;
					break;
				}
			}
		} else {
			showBackButton = false;
		}
		if(showChange) {
			
			returnButton.setVisibility(View.GONE);
			if(city!=null) {
				cityButton.setText(city.getName());
			}
			// The "isSingle" preference defaults to true, which gives 0 and disables the button;
			// false gives 1, which enables it and adds the pull arrow.
			int sizeInArea = AppHelper.getBooleanPref(this, "isSingle", true)?0:1;
			if(sizeInArea == 0)
			{
				cityButton.setEnabled(false);
			}
			else
			{
				cityButton.setEnabled(true);
				Drawable drawable = getResources().getDrawable(R.drawable.pull);
				// setCompoundDrawables draws the drawable at its bounds, so without setBounds it
				// would have zero size and not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, drawable, null);
				cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
			}
				
			cityButton.setOnClickListener(new FeedbackCityListener(this));
			
			RequestCityListDto request = new RequestCityListDto();
			request.setMerchantid(resources.getString(R.string.merchantid));
			request.setPid(resources.getString(R.string.pid));
			
			// The loader receives the current city, the button and this activity, and load is then
			// called with the merchant id and pid request.
			CityListLoader cityListLoader = new CityListLoader(getApplicationContext(), resources, city, cityButton, this);
			cityListLoader.load(request);
		} 
		
		// Reached only when showChange is false, so the city button and the back button never both
		// end up in use.
		if(showBackButton) {
			setupReturnButton();
		}
	}

	private void setupReturnButton(){
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new FeedbackBackListener(this));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Checks only on ACTION_DOWN, once per gesture, and still passes every event to super so
		// views receive it.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if(AppUtils.isOutsideEditText(v, ev)) {
				AppUtils.hideKeyboard(this, v);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// requestCode and resultCode are not checked; any returned data is read as a city choice.
		if(data!=null) {
			
			CityDto choiceCity = (CityDto) data.getSerializableExtra("choiceCity");
			
			// Picking the city already shown returns early and leaves the button unchanged.
			if(city!=null && choiceCity.getId().equals(city.getId())) {
				return;
			}
			
			cityButton.setText(choiceCity.getName());
			city = choiceCity;
		}
	}
}
