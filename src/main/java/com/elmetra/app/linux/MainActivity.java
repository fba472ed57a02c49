/*
 * Acts as a short-lived launcher. On start it builds a VIEW intent whose data is a URI from a
 * string resource and attaches app properties, also read from string resources, as extras. After a
 * one second delay it starts the activity that handles the intent and finishes itself. A
 * database-backed path instead reads the same properties from the first stored row, which is
 * seeded from resources through DBControl. It starts the target for a result that onActivityResult
 * logs.
 */
package com.elmetra.app.linux;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.elmetra.tpvapp.dailymotion.R;

public class MainActivity extends Activity
{               
	private static final String TAG = "ELMETRA-LINUX-APP-TPV";		 
    /**
     * Request code that ties a result in onActivityResult to the launch made in launchApp.
     */
    static final int SEND_NETTV_CODE = 1;
    
    @Override
            protected void onCreate(Bundle savedInstanceState)
    {
        // No layout is set; the activity only forwards an intent.
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onStart(){
         super.onStart();
         
            // The work runs in onStart rather than onCreate, so every onStart builds a new intent
            // and schedules its own launch.
            final Uri uri = Uri.parse(getResources().getString(R.string.url_name));   
    
            final Intent launchApp = new Intent();
            // The target starts in a new task, apart from this launcher, which finishes shortly
            // after.
            launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchApp.setAction("android.intent.action.VIEW");

            // Each setDataAndType call replaces the data and type set by the one before, so the
            // intent carries the URI with the last MIME type in this list.
            launchApp.setDataAndType(uri, "application/vnd.droidtv.nettv");
            launchApp.setDataAndType(uri, "application/vnd.droidtv.sta");
            launchApp.setDataAndType(uri, "application/vnd.hbbtv.xhtml+xml");
            launchApp.setDataAndType(uri, "application/application/vnd.droidtv.nettv_pointer");
            launchApp.setDataAndType(uri, "application/vnd.dvb.ait+xml");
            
            launchApp.putExtra("org.droidtv.app_id",             getResources().getString(R.string.app_id));
            // Boolean.valueOf yields true only for the text true in any letter case. A resource of
            // TRUE gives true, while yes or 1 gives false.
            launchApp.putExtra("org.droidtv.requires_authentication",   Boolean.valueOf(getResources().getString(R.string.requires_authentication)));
            launchApp.putExtra("org.droidtv.preview_supported",         Boolean.valueOf(getResources().getString(R.string.preview_supported)));
            launchApp.putExtra("org.droidtv.pincode_api_supported",     Boolean.valueOf(getResources().getString(R.string.pincode_api_supported)));
            launchApp.putExtra("org.droidtv.pincode_locked",            Boolean.valueOf(getResources().getString(R.string.pincode_locked)));
            launchApp.putExtra("org.droidtv.reuse_activity",            Boolean.valueOf(getResources().getString(R.string.reuse_activity)));
            // This extra, like app_id, is passed as the raw string and not converted to a boolean.
            launchApp.putExtra("org.droidtv.multiscreen_app_name",           getResources().getString(R.string.multiscreen_app_name));
            launchApp.putExtra("org.droidtv.broadcaster_hbbtv",         Boolean.valueOf(getResources().getString(R.string.broadcaster_hbbtv)));
            launchApp.putExtra("org.droidtv.allow_vb", 					Boolean.valueOf(getResources().getString(R.string.allow_vb)));

			// The Handler is bound to the looper of the main thread that runs onStart, so run
			// executes on the UI thread about 1000 ms later.
			new Handler().postDelayed(new Runnable()
								{
									@Override
									public void run()
									{
										 try{
											 startActivity(launchApp);
											 Log.i(TAG, "Intent has been sent");
										 }
										 catch (ActivityNotFoundException e) {
											 Log.e(TAG, "No activity found for intent: " );
										 }
										 
										 // finish runs whether or not the launch succeeded, so the
										 // launcher does not stay on screen after the delay.
										 finish();
									}
								}, 1000);
									
    }
    
    private void checkDB()
    {
        // Values are stored as raw resource strings, and each key must match a DBAdapter column
        // name for the insert to fill it.
        final ContentValues initialValues = new ContentValues();

        initialValues.put("app_id",                 getResources().getString(R.string.app_id));
        initialValues.put("requires_authentication",   getResources().getString(R.string.requires_authentication));
        initialValues.put("preview_supported",         getResources().getString(R.string.preview_supported));
        initialValues.put("pincode_api_supported",     getResources().getString(R.string.pincode_api_supported));
        initialValues.put("pincode_locked",            getResources().getString(R.string.pincode_locked));
        initialValues.put("reuse_activity",            getResources().getString(R.string.reuse_activity));
        initialValues.put("multiscreen_app_name",      getResources().getString(R.string.multiscreen_app_name));
        initialValues.put("broadcaster_hbbtv",         getResources().getString(R.string.broadcaster_hbbtv));

        // Relies on DBControl's rule that a stored row is never replaced, so changed resources do
        // not alter a row already saved.
        DBControl.checkDbNettvProperties(this, initialValues);
    }
    
    private void launchApp()
    {   
        final Uri uri = Uri.parse(getResources().getString(R.string.url_name));   

        final Intent launchApp = new Intent();
        launchApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchApp.setAction("android.intent.action.VIEW");

        launchApp.setDataAndType(uri, "application/vnd.droidtv.nettv");
        launchApp.setDataAndType(uri, "application/vnd.droidtv.sta");
        launchApp.setDataAndType(uri, "application/vnd.hbbtv.xhtml+xml");
        launchApp.setDataAndType(uri, "application/application/vnd.droidtv.nettv_pointer");
        launchApp.setDataAndType(uri, "application/vnd.dvb.ait+xml");
        
        // The adapter uses the application context and is opened and closed within this method.
        DBAdapter db = new DBAdapter(getApplicationContext());
        
        try {

            db.open();
            // A null cursor means the table is empty or the query failed; both cases only log and
            // start nothing.
            Cursor c = db.getNettvProperties();
            
            if(c != null)
            {
                if(c.getCount() > 0)
                {
                    // Only the first row is read, and any further rows are ignored.
                    if(c.moveToFirst()) // First record
                    {
                        Log.i(TAG, "app_id=" + c.getString(c.getColumnIndex("app_id")) );
                        // Each column is read twice, once for the log and once for the extra. A
                        // null column gives a null string extra, or false for the boolean extras.
                        launchApp.putExtra("org.droidtv.app_id",             c.getString(c.getColumnIndex("app_id")));
                        Log.i(TAG, "requires_authentication=" + c.getString(c.getColumnIndex("requires_authentication")) );
                        launchApp.putExtra("org.droidtv.requires_authentication",   Boolean.valueOf(c.getString(c.getColumnIndex("requires_authentication"))));
                        Log.i(TAG, "preview_supported=" + c.getString(c.getColumnIndex("preview_supported")) );
                        launchApp.putExtra("org.droidtv.preview_supported",         Boolean.valueOf(c.getString(c.getColumnIndex("preview_supported"))));
                        Log.i(TAG, "pincode_api_supported=" + c.getString(c.getColumnIndex("pincode_api_supported")) );
                        launchApp.putExtra("org.droidtv.pincode_api_supported",     Boolean.valueOf(c.getString(c.getColumnIndex("pincode_api_supported"))));
                        Log.i(TAG, "pincode_locked=" + c.getString(c.getColumnIndex("pincode_locked")) );
                        launchApp.putExtra("org.droidtv.pincode_locked",            Boolean.valueOf(c.getString(c.getColumnIndex("pincode_locked"))));
                        Log.i(TAG, "reuse_activity=" + c.getString(c.getColumnIndex("reuse_activity")) );
                        launchApp.putExtra("org.droidtv.reuse_activity",            Boolean.valueOf(c.getString(c.getColumnIndex("reuse_activity"))));
                        Log.i(TAG, "multiscreen_app_name=" + c.getString(c.getColumnIndex("multiscreen_app_name")) );
                        launchApp.putExtra("org.droidtv.multiscreen_app_name",            c.getString(c.getColumnIndex("multiscreen_app_name")));
                        Log.i(TAG, "broadcaster_hbbtv=" + c.getString(c.getColumnIndex("broadcaster_hbbtv")) );
                        launchApp.putExtra("org.droidtv.broadcaster_hbbtv",         Boolean.valueOf(c.getString(c.getColumnIndex("broadcaster_hbbtv"))));
      
                        try{
                            // The result for this request comes back to onActivityResult under
                            // SEND_NETTV_CODE.
                            startActivityForResult(launchApp, SEND_NETTV_CODE);
                            Log.i(TAG, "Intent has been sent");
                        }
                        catch (ActivityNotFoundException e) {
                            Log.e(TAG, "No activity found for intent: " );
                        }
                        

                    }
                }
                else
                {
                    Log.d(TAG, "NettvProperties Table Cursor Count <= 0 " );
                }
            }
            else
            {
                Log.d(TAG, "NettvProperties Table Cursor is NULL " );
            }
            
            // The adapter is closed on both the normal and the exception path.
            db.close();
        }
        catch (Exception e)
        {
            Log.e(TAG, "launchApp Exception" + e.getMessage() );
            db.close();
        }
    }
        
		@Override		
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 		
		{
				// Results for other request codes are ignored.
				if (requestCode == SEND_NETTV_CODE)
				{	 
								// RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1)
								// are only logged and leave the activity open; any other code,
								// such as 2, finishes it.
								switch (resultCode) 
								{	
										case RESULT_OK:	
												Log.i(TAG, "RESULT_OK == " + resultCode); 
												break;	
										case RESULT_CANCELED:	
												Log.i(TAG, "RESULT_LAUNCHED  == " + resultCode);
												break;  
										case RESULT_FIRST_USER:	
												Log.i(TAG, "LAUNCHED Offline  == " + resultCode);	 
												break;	  
										default:        
												finish();
								}          
				}
		}
}
