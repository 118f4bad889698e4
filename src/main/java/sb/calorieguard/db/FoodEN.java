package sb.calorieguard.db;

import java.util.ArrayList;

/**
 * Static food-name lists, one per category. Each getter hands out the stored list object itself,
 * so every reader shares it.
 */
public class FoodEN {


	private static ArrayList<String> fruits;
	private static ArrayList<String> cerealProducts;
	private static ArrayList<String> fats;
	private static ArrayList<String> additives;
	private static ArrayList<String> meatAndSausage;
	private static ArrayList<String> drinks;
	private static ArrayList<String> dinner;
	/**
	 * @return the fruits
	 */
	public static ArrayList<String> getFruits() {
		return fruits;
	}
	/**
	 * @return the cerealProducts
	 */
	public static ArrayList<String> getCerealProducts() {
		return cerealProducts;
	}
	/**
	 * @return the fats
	 */
	public static ArrayList<String> getFats() {
		return fats;
	}
	/**
	 * @return the additives
	 */
	public static ArrayList<String> getAdditives() {
		return additives;
	}
	
	/**
	 * @return the meatAndSausage
	 */
	public static ArrayList<String> getMeatAndSausage() {
		return meatAndSausage;
	}
	
	/**
	 * @return the drinks
	 */
	public static ArrayList<String> getDrinks() {
		return drinks;
	}
	/**
	 * @return the dinner
	 */
	public static ArrayList<String> getDinner() {
		return dinner;
	}

}
