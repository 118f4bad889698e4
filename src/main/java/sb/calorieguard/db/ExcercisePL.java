/*
 * Holds an in-memory list of exercise names, each paired with an Integer value. init rebuilds the
 * list from scratch and must run before getExcercise returns anything but null. setExcercise
 * replaces the shared list outright.
 */
package sb.calorieguard.db;

import java.util.ArrayList;

public class ExcercisePL {
	private static ArrayList<Object[]> excercise;

	public static void init() {
		excercise = new ArrayList<Object[]>();


		excercise.add(new Object[] { "Aerobik", 550 });
		excercise.add(new Object[] { "Bieg intensywny", 1200 });
		excercise.add(new Object[] { "Si\u0142ownia", 400 });
		excercise.add(new Object[] { "P\u0142ywanie", 400 });
		excercise.add(new Object[] { "Spacer spokojny", 100 });
		excercise.add(new Object[] { "Szybki spacer (K)", 270 });
		excercise.add(new Object[] { "Seks", 270 });
		
	}

	public static ArrayList<Object[]> getExcercise() {
		return excercise;
	}

	public static void setExcercise(ArrayList<Object[]> excercise) {
		ExcercisePL.excercise = excercise;
	}

}
