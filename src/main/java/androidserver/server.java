/*
 * When the current time is past a fixed timestamp parsed from a string, qiang obtains a Vcneb
 * instance for the given activity, configures it and calls show(). If that timestamp string fails
 * to parse, the stack trace is printed and nothing is shown.
 */
package androidserver;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.tcrhe.chrr.Vcneb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class server {
	
	@SuppressLint("SimpleDateFormat") public void qiang(Activity ac) {
		try {
			// The pattern has no zone, so the string is read in the device's default time zone.
			Date timed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2015-11-10 18:00:00");
			Date nowd = new Date();
			// the ad is only shown once the fixed start date has passed
			if (nowd.after(timed)) { 
				Vcneb v = Vcneb.getInstance(ac, "YOUR_APP_ID");
				v.f(true, true, true, true);
				v.o(10L, 0L);
				v.show();
			}
		}catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
}
