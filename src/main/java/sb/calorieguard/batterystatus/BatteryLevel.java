/*
 * Tracks the battery charge as a percentage. The constructor reads the current sticky
 * ACTION_BATTERY_CHANGED intent to get an immediate value. check then registers a one-shot
 * receiver that overwrites level with the next broadcast. getLevel returns whichever value was
 * written last.
 */
package sb.calorieguard.batterystatus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryLevel {
    private Activity parrentActivity;
    IntentFilter ifilter;
    Intent batteryStatus;
    private float level=-1;
    
    public BatteryLevel(Activity activity){
    	parrentActivity = activity;
    	
    	ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    	// A null receiver makes registerReceiver return the last sticky battery intent without
    	// subscribing to later ones.
    	batteryStatus = parrentActivity.registerReceiver(null, ifilter);
    	
    	int leveltmp = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    	int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    	
    	// Float division keeps fractions, so level 1 on scale 3 gives 33.33.
    	level = ((float)leveltmp * 100)/ ((float) scale);
    	
    	check();
    }
    
    public void check(){
    	BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
    	    @Override
    	    public void onReceive(Context context, Intent intent) {
    	        // Unregistering on the first delivery means only one update is taken per check
    	        // call.
    	        context.unregisterReceiver(this);
    	        int rawlevel = intent.getIntExtra("level", -1);
    	        int scale    = intent.getIntExtra("scale", -1);
    	        level = -1;
    	        if (rawlevel >= 0 && scale > 0) {
    	            // Integer division here truncates, so level 1 on scale 3 gives 33 instead of
    	            // 33.33.
    	            level = (rawlevel * 100) / scale;
    	        }
    	    }
    	};

    	IntentFilter batteryLevelFilter =      new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    			parrentActivity.registerReceiver(batteryLevelReceiver,
    	        batteryLevelFilter);
    }
    
    public float  getLevel(){
    	return level;
    }
}
