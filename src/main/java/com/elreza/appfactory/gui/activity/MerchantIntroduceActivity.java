/*
 * Shows a merchant introduction screen. onCreate styles the header, prepares the return and call
 * buttons, picks between the city picker and a back button, and starts MerchantIntroduceTask.
 * bindMerchant then fills a description block, a brand image pager, a founder block with its own
 * pager and an optional video entry from merchantDto, hiding any block whose data is empty.
 * onClick serves the return, reload and call views. The call action reads merchantDto, and the
 * call button only gets this listener inside bindMerchant, so it cannot fire before the data is
 * bound.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;

public class MerchantIntroduceActivity extends FragmentActivity implements View.OnClickListener {

    /*-----------商户介绍---------*/
    private TextView                 brandTitleText; 
    private TextView titleText;
    private Resources                resources;
    Context                          context;
    private RelativeLayout           topLayout;
    private ImageButton              returnButton;
    private TextView                 descText;
    private TextView                 peopleDescText;
    private ViewPager                pager;
    private CirclePageIndicator      indicator;
    private ViewPager                peoplePager;
    private CirclePageIndicator      peopleIndicator;
    MerchantDto                      merchantDto;
    private TextView                 peopleTitleText;
    private ImageButton              callButton;
    private CityDto                  city;
    private Button                   cityButton;
    CityDto                          selectedCity;
    LinearLayout reloadLayout;
    View loadingView;
    
   
    /**
     * Matched against tab-bar target names in setupCityPicker, and used as the key for the
     * fallback title in onCreate.
     */
    private String targetKey="merchant";

    /**
     * The request carries the merchantid and pid string resources; it is called from onCreate and
     * again on each click of the reload view.
     */
    private void loadMerchant(){
        RequestMerchantDto mDto = new RequestMerchantDto();
        mDto.setMerchantid(resources
                .getString(R.string.merchantid));
        mDto.setPid(resources.getString(R.string.pid));
        new MerchantIntroduceTask(this).execute(mDto);
    }
    /**
     * Top-bar rules: as the first tab, the city button is set up and the return button hidden. As
     * another tab, the return button stays hidden as onCreate left it. For a screen absent from
     * the tab bar, the return button is shown. get(0) needs a non-empty tab bar.
     */
    private void setupCityPicker() {
        city = AppHelper.getChoiceCity(this);
        
        boolean isHomePage = false;
        boolean isShowBackBtn = true;
        
        if ( targetKey.equals(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getTargetName())){
            isHomePage = true;
            isShowBackBtn = false;
            }
        else{
            for ( int i=0;i<APPFactoryApplication.getInstance().getConfiguration().getTabBar().size();i++){
                if ( APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getTargetName().equals(targetKey)){
                    isShowBackBtn = false;            
                    break;
                    }    
                }
            }
            
        if (isHomePage){
            returnButton.setVisibility(View.GONE);
            
            if (city != null) {
                cityButton.setText(city.getName()); }
        	// The "isSingle" preference defaults to true, so the button stays disabled unless it
        	// is stored as false; only then does it get the pull arrow and configured background.
        	if(AppHelper.getBooleanPref(this,"isSingle",true)){
        		cityButton.setEnabled(false);
        	}else{
            cityButton.setEnabled(true);
            Drawable img = this.getResources().getDrawable(R.drawable.pull);
            // setCompoundDrawables needs explicit bounds, so the arrow is sized to its minimum
            // width and height.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            cityButton.setCompoundDrawables(null, null, img, null);
			cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        	}
            cityButton
                    .setOnClickListener(new MerchantCityClickListener(this));

            RequestCityListDto requestCity = new RequestCityListDto();
            requestCity.setMerchantid(resources
                    .getString(R.string.merchantid));
            requestCity.setPid(resources.getString(R.string.pid));
            CityListLoader cityLoader = new CityListLoader(getApplicationContext(), resources, city,
                    cityButton,this);
            cityLoader.load(requestCity);
            }
      
        if ( isShowBackBtn ){
            showBackButton();
            }
        
       
    }
    /**
     * Replaces the listener that onCreate set on returnButton with
     * CloseMerchantIntroduceClickListener. After this call, the finish branch in onClick no longer
     * handles the return button.
     */
    private void showBackButton() {
        cityButton.setVisibility(View.GONE);
        returnButton.setVisibility(View.VISIBLE);

      	returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
      	
      returnButton.setOnClickListener(new CloseMerchantIntroduceClickListener(this));
    }
    /**
     * Needs merchantDto set and callButton already found in onCreate. Each section below hides its
     * title and body together when its text or image list is null or empty.
     */
    final void bindMerchant(){
        brandTitleText = (TextView) findViewById(R.id.merchantintroduce_mtitle);
      	brandTitleText.setBackgroundColor(
      																				APPFactoryApplication.getInstance().getConfiguration().getColor());
        descText = (TextView) findViewById(R.id.merchantintroduce_des);
        if (merchantDto.getDesc() == null
                || merchantDto.getDesc().length() <= 0) {
            brandTitleText.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
        } else {
            // The Java literal "\\r\\n" is backslash, r, backslash, n as four characters, so
            // received text a\r\nb with escaped breaks becomes two lines a and b before
            // linkifying.
            descText.setText(merchantDto.getDesc()
                    .replace("\\r\\n", "\n"));
            LinkSpan.linkify(this, descText);
            if (merchantDto.getBrandtitle() != null
                    && merchantDto.getBrandtitle().length() > 0) {
                brandTitleText.setText(merchantDto
                        .getBrandtitle());
            } else {
                brandTitleText.setText("");

            }
        }
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOffscreenPageLimit(3);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        
        // Attaching the call listener here means taps before binding do nothing, and onClick can
        // safely read merchantDto.getPhones() when it fires.
        callButton.setOnClickListener(this);
        

        if (merchantDto.getImgs() == null
                || merchantDto.getImgs().size() == 0) {
            pager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);

        } else {
            ImagePagerAdapter adapter = new ImagePagerAdapter(
                    getSupportFragmentManager(), merchantDto.getImgs());
            pager.setAdapter(adapter);
            // A single image hides the dots, but the indicator is still attached to the pager.
            if (merchantDto.getImgs().size() == 1) {
                indicator.setVisibility(View.GONE);
            }
            indicator.setViewPager(pager);
        }

        peopleTitleText = (TextView) findViewById(R.id.merchantintroduce_people);
      	peopleTitleText.setBackgroundColor(
      				APPFactoryApplication.getInstance().getConfiguration().getColor());
        peopleDescText = (TextView) findViewById(R.id.people_des);
        if ((merchantDto.getOriginatordes() == null || merchantDto
                .getOriginatordes().equals(""))) {
            peopleDescText.setVisibility(View.GONE);
            peopleTitleText.setVisibility(View.GONE);
        } else {
            // Founder text is set as received, without the escaped line-break conversion applied
            // to the main description.
            peopleDescText.setText(merchantDto.getOriginatordes());
            LinkSpan.linkify(this, peopleDescText);
            if (merchantDto.getOriginatortitle() == null
                    || merchantDto.getOriginatortitle().length() <= 0) {
                peopleTitleText.setText("");
            } else {
                peopleTitleText.setText(merchantDto
                        .getOriginatortitle());

            }
        }

        videoImage = (ImageView) findViewById(R.id.vedio_img);
        videoImage.setBackgroundResource(R.drawable.videoimg);
        videoTitle = (TextView) findViewById(R.id.vedio_title);
        // Without a media URL, the video thumbnail and title are hidden and no click listener is
        // set; with one, PlayVideoClickListener handles taps on the thumbnail.
        if ((merchantDto.getMediaUrl() == null || merchantDto
                .getMediaUrl().equals(""))) {
            videoImage.setVisibility(View.GONE);
            videoTitle.setVisibility(View.GONE);
        } else {
            videoTitle.setText(merchantDto.getMediaTitle());
           videoImage.setOnClickListener(new PlayVideoClickListener(this));

        }

        peoplePager = (ViewPager) findViewById(R.id.people_pager);
        peoplePager.setOffscreenPageLimit(3);
        peopleIndicator = (CirclePageIndicator) findViewById(R.id.people_indicator);
        if (merchantDto.getOriginatorimgs() == null
                || merchantDto.getOriginatorimgs().size() == 0) {
            peoplePager.setVisibility(View.GONE);
            peopleIndicator.setVisibility(View.GONE);
        } else {
            ImagePagerAdapter peopleAdapter = new ImagePagerAdapter(
                    getSupportFragmentManager(), merchantDto.getOriginatorimgs());
            peoplePager.setAdapter(peopleAdapter);
            peopleIndicator.setViewPager(peoplePager);
            if (merchantDto.getOriginatorimgs().size() == 1) {
                peopleIndicator.setVisibility(View.GONE);
            }
            // Shows the founder title whenever founder images exist, even if an empty founder
            // description hid it above.
            peopleTitleText.setVisibility(View.VISIBLE);

        }
    }
    private TextView videoTitle;
    private ImageView videoImage;

   
   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is read as a city choice whatever the request and result codes; the
        // button and field change only when no city is set or the returned id differs.
        if ( data!=null ){
            CityDto dto=(CityDto)data.getSerializableExtra("choiceCity");
            if ( city == null || !dto.getId().equals(city.getId()) ){
                this.cityButton.setText(dto.getName());
                this.city=dto;
                }
            }
        }
 

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated before the findViewById calls below; resources is cached for
        // getDrawable calls here and in the helper methods.
        this.setContentView(R.layout.merchantintroduce);
        this.resources=getResources();
        this.context=this;
       
        
        titleText = (TextView) findViewById(R.id.mechantintroduce_title);
        String topTitle = getIntent().getStringExtra("title");
        if (topTitle != null) {
            titleText.setText(topTitle);
        } else {
            titleText.setText(APPFactoryApplication.getInstance()
                    .getConfiguration().getTitleHashMap().get(targetKey));
        }
        
        topLayout = (RelativeLayout) findViewById(R.id.merchantintroduce_top);
        topLayout.setBackgroundColor(APPFactoryApplication
                .getInstance().getConfiguration().getColor());
        returnButton = (ImageButton) findViewById(R.id.mechantintroduce_return);
        // The return button gets the configured background and this activity as its listener, then
        // starts hidden; showBackButton may later show it and swap the listener.
        returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        returnButton.setOnClickListener(this);
        returnButton.setVisibility(View.GONE);
        callButton = (ImageButton) findViewById(R.id.merchantintroduce_call);
        callButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        // The phone icon's drawable id comes from the configuration, and its bounds are set from
        // its minimum size.
        Drawable img = resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getPhone());
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        callButton.setImageDrawable(img);
        cityButton = (Button) findViewById(R.id.homepage_city);

       // Only style name "1" gets the tab-bar based setup; any other style always shows the back
       // button.
       if (APPFactoryApplication.getInstance().getConfiguration().getStyle()
                .getName().equals("1")) {
        
        setupCityPicker();
        }else{
            showBackButton();
        }
       
       // onClick handles the reload view by calling loadMerchant again, which builds and runs a
       // new task each time.
       reloadLayout=(LinearLayout) findViewById(R.id.merchantintroduce_reload);
       reloadLayout.setOnClickListener(this);
       loadingView=findViewById(R.id.merchantintroduce_loading);
      
        loadMerchant();
       
    }

    

    @Override
    protected void onStop() {
        super.onStop();

    }
	@Override
	public void onClick(View v) {
		// Dispatches on view id; only these three ids are handled, and clicks from any other view
		// fall through and do nothing.
		switch (v.getId()) {
		case R.id.mechantintroduce_return:
			finish();
			break;
		case R.id.merchantintroduce_reload:
			loadMerchant();
			break;
		case R.id.merchantintroduce_call:
			// The phone list from merchantDto goes straight to CallDialog; this branch runs only
			// after bindMerchant has given the call button its listener.
			CallDialog call = new CallDialog(MerchantIntroduceActivity.this,
					merchantDto.getPhones());

			call.show();
			break;
		}
		
	}
}
