/*
 * Shows four share texts, each with a Facebook and a Twitter button. onClick builds the web link
 * for the pressed button and hands it to whatever app handles ACTION_VIEW.
 */
package com.eltanex.alcohol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class ShareActivity extends Activity {
	NavigationBar navBar;
	TextView tv1,tv2,tv3,tv4;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        navBar = new NavigationBar(this);
        navBar.setSelected(3);
        // Passing 0 for both animations switches off the transition when this screen opens.
        overridePendingTransition(0, 0);
        ((TextView)findViewById(R.id.activity_title_one)).setText("SHARE WITH");
        ((TextView)findViewById(R.id.activity_title_two)).setText("YOUR FRIENDS");
        // onClick reads these four views for the Twitter text, so they must be found before any
        // click.
        tv1=(TextView)findViewById(R.id.share_content1);
        tv2=(TextView)findViewById(R.id.share_content2);
        tv3=(TextView)findViewById(R.id.share_content3);
        tv4=(TextView)findViewById(R.id.share_content4);
        
    }

	
	public void onClick(View v) throws UnsupportedEncodingException
	{
		String url = "";
	    switch(v.getId())
	    {
	    	// All four Facebook buttons share one fixed, already encoded link; only the Twitter
	    	// cases use the on-screen text.
	    	case R.id.fb1:
	    		url = "https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fwww.sharesite.example%2F";
	    		break;
	    	case R.id.twitter1:
	    		// The text is URL-encoded with the default charset, so a space becomes + and &
	    		// becomes %26. encode declares the UnsupportedEncodingException that onClick
	    		// passes on.
	    		url = "https://twitter.com/intent/tweet?text="+URLEncoder.encode(tv1.getText().toString(),Charset.defaultCharset().displayName())+"&url=http://www.sharesite.example";
	    		break;
	    	case R.id.fb2:
	    		url = "https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fwww.sharesite.example%2F";
	    		break;
	    	case R.id.twitter2:
	    		url = "https://twitter.com/intent/tweet?text="+URLEncoder.encode(tv2.getText().toString(),Charset.defaultCharset().displayName())+"&url=http://www.sharesite.example";
	    		break;
	    	case R.id.fb3:
	    		url = "https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fwww.sharesite.example%2F";
	    		break;
	    	case R.id.twitter3:
	    		url = "https://twitter.com/intent/tweet?text="+URLEncoder.encode(tv3.getText().toString(),Charset.defaultCharset().displayName())+"&url=http://www.sharesite.example";
	    		break;
	    	case R.id.fb4:
	    		url = "https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fwww.sharesite.example%2F";
	    		break;
	    	case R.id.twitter4:
	    		url = "https://twitter.com/intent/tweet?text="+URLEncoder.encode(tv4.getText().toString(),Charset.defaultCharset().displayName())+"&url=http://www.sharesite.example";
	    		break;
	    }
	    
	    // Only the ids in the switch set a link. Any other view leaves url empty
	    // and nothing is opened.
	    if (!url.isEmpty())
	    {
	    	Uri uri = Uri.parse(url);
	    	startActivity(new Intent(Intent.ACTION_VIEW, uri));
	    }
	}
	

}
