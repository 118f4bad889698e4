package sb.calorieguard.conf;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language chosen in ChooseLanguge for the running app and applies it to a context's
 * resources. Polish, the language of the default resources, is used until a choice is made.
 */
public class Language {

	/**
	 * Static, so it lasts only while the process lives; a new process starts at "pl" again.
	 */
	private static String chosenLanguage = "pl";

	/**
	 * Switches the context's resources to the given language code ("pl" or "en"), so that what
	 * is inflated or read afterwards is in that language.
	 */
	public static void changeLanguage(Context context, String code) {
		Locale locale = new Locale(code);
		// Also changes the JVM default locale, which formatting with no explicit locale follows.
		Locale.setDefault(locale);

		Resources resources = context.getResources();
		Configuration config = new Configuration(resources.getConfiguration());
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * Whether the context's resources are in another language than the chosen one, so that a
	 * screen built earlier must be rebuilt.
	 */
	public static boolean isChangedFor(Context context) {
		// Compares the language code only, so "en" matches any English region.
		return !chosenLanguage.equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	public static String getChosenLanguage() {
		return chosenLanguage;
	}

	public static void setChosenLanguage(String code) {
		chosenLanguage = code;
	}
}
