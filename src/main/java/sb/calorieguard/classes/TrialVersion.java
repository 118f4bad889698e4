/*
 * Decides whether the trial has expired. It downloads a time service response, cuts out the text
 * between the isotime tags, and compares the year and month in it with fixed limits.
 */
package sb.calorieguard.classes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class TrialVersion {
	private String getCurrentDate() throws MalformedURLException, IOException {
		URL url = new URL("http://www.earthtools.org/timezone/51.74063/19.467773");
		InputStream inputStream = url.openConnection().getInputStream();
	
		InputStreamReader in = new InputStreamReader(inputStream);
		BufferedReader buff = new BufferedReader(in);
		String line;
		String text="";
		// Reads the whole response into one string, adding a newline after each line, before any
		// parsing starts.
		while ((line = buff.readLine()) != null) {
		  text += line+"\n";
		}
		
		inputStream.close();
	
		// the date sits between the <isotime> tags of the response
		String[] parts = text.split("<isotime>");
		
		String parsedDate[] = parts[1].split("</isotime>");
		System.out.println("TrialVersion | parsed date "+parsedDate[0]);
	
		return parsedDate[0];
	}
	public boolean isAppExpired(){
		String currentDate;
		try {
			currentDate = getCurrentDate();
		} catch (MalformedURLException e) {
			System.out.println("TrialVersion | error getting date. e = "+e.getMessage());
			// A failed fetch of the date is reported as expired.
			return true;
		} catch (IOException e) {
			System.out.println("TrialVersion | error getting date. e = "+e.getMessage());
			return true;
		}
		// Splits on hyphens, so a value that starts with year-month gives the year at index 0 and
		// the month at index 1.
		String[] dateElements = currentDate.split("-");
		int month = Integer.parseInt(dateElements[1]);
		int year = Integer.parseInt(dateElements[0]);
		
		// Returns false only when both the month and the year are at or below the limits; a later
		// year with an early month still counts as expired.
		if( month <=3 && year<=2012) return false;
		else return true;
	}
}
