/*
 * Wires the five bottom navigation buttons of the host activity's layout to one click handler that
 * opens the matching screen, and highlights the current screen's button. The constructor looks
 * views up by id, so it must run after the activity's setContentView. Each screen then calls
 * setSelected with its own index.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class NavigationBar implements View.OnClickListener
{
	Activity activity;
	LinearLayout alcohol, doctorsays, compare, moreapps, share;
	/**
	 * Set when the more-apps button is clicked and never reset, so the host activity stays open
	 * after that click and any later one.
	 */
	boolean taskback = false;

    public NavigationBar(Activity act)
    {
    	activity = act;
        alcohol   	 =  ((LinearLayout) activity.findViewById(R.id.nav_alcohol_button)   );
        alcohol.setOnClickListener(this);
        doctorsays   =  ((LinearLayout) activity.findViewById(R.id.nav_doctorsays_button)   );
        doctorsays.setOnClickListener(this);
        compare      =  ((LinearLayout) activity.findViewById(R.id.nav_compare_button)   );
        compare.setOnClickListener(this);
        moreapps     =  ((LinearLayout) activity.findViewById(R.id.nav_moreapps_button)  );
        moreapps.setOnClickListener(this);
        share 		 =  ((LinearLayout) activity.findViewById(R.id.nav_share_button)     );
        share.setOnClickListener(this);
    }

    /**
     * Index 0 is the calculator, 1 doctor says, 2 compare and 3 share; more apps has no index, and
     * other values change nothing. Each button's first child must be an ImageView. Only the chosen
     * button is restyled.
     */
    public void setSelected(int menuIndex)
    {
    	Resources res = activity.getResources();
    	
        if        (menuIndex == 0)
        {
        	alcohol  .setBackgroundColor(res.getColor(R.color.navbar_color_selected));
       		((ImageView)alcohol  .getChildAt(0)).setImageResource(R.drawable.calculator_active);       		
        }
        else if   (menuIndex == 1)
        {
        	doctorsays  .setBackgroundColor(res.getColor(R.color.navbar_color_selected));
        	((ImageView)doctorsays  .getChildAt(0)).setImageResource(R.drawable.speech_active);
        }
        else if   (menuIndex == 2)
        {
            compare  .setBackgroundColor(res.getColor(R.color.navbar_color_selected));
       		((ImageView)compare  .getChildAt(0)).setImageResource(R.drawable.compare_active);
        }
        else if   (menuIndex == 3)
        {
            share    .setBackgroundColor(res.getColor(R.color.navbar_color_selected));
       		((ImageView)share    .getChildAt(0)).setImageResource(R.drawable.share_active);
        }
    }

	
	@Override
	public void onClick(View v) {
		Intent i = null;
        switch (v.getId()) 
        {
        case R.id.nav_alcohol_button:
        	// Tapping the current screen's button leaves i null, so nothing happens.
        	if(!(activity instanceof AlcoholActivity))
        		i = new Intent(v.getContext(), AlcoholActivity.class);
        	break;
        case R.id.nav_doctorsays_button:
        	if(!(activity instanceof EltaNexActivity))
        		i = new Intent(v.getContext(), EltaNexActivity.class);
        	break;
        case R.id.nav_compare_button:
        	if(!(activity instanceof CompareActivity))
        		i = new Intent(v.getContext(), CompareActivity.class);
        	break;
        case R.id.nav_share_button:
        	if(!(activity instanceof ShareActivity))
        		i = new Intent(v.getContext(), ShareActivity.class);
        	break;
        case R.id.nav_moreapps_button:
    		// This opens a web page instead of a screen and sets taskback, so the current activity
    		// is not finished.
    		i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
    		taskback = true;
        	break;
        }
        
        if(i != null)
        {
        	// CLEAR_TOP removes any activities above an existing instance of the target. The host
        	// is then finished unless taskback is set.
        	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	activity.startActivityForResult(i, 0);
        	if(!taskback)
        		activity.finish();
        }
	}
}
