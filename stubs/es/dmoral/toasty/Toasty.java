/*
 * Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves. Only the
 * members the app calls; each hands on to android.widget.Toast.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

	public static final int LENGTH_LONG = Toast.LENGTH_LONG;

	public static Toast error(Context context, CharSequence message, int duration) {
		return Toast.makeText(context, message, duration);
	}

	public static Toast info(Context context, CharSequence message, int duration) {
		return Toast.makeText(context, message, duration);
	}

}
