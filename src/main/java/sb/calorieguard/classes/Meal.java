/*
 * Holds a food product's nutrient values as plain fields that are set after construction, while
 * the name and group used by the list come from ExpandableListObject. Every value stays 0.0 until
 * its setter runs, and nothing here checks the range of any value.
 */
package sb.calorieguard.classes;

/**
 * A product from the food table: its list line and its nutrients per portion.
 */
public class Meal extends ExpandableListObject {
	private double calories;
	private double protein;
	private double carbohydrates;
	private double fats;
	private double gi;

	public Meal(String name) {
		super(name);
	}

	public Meal() {
	}

	public double getCalories() {
		return calories;
	}

	public void setCalories(double calories) {
		this.calories = calories;
	}

	public double getProtein() {
		return protein;
	}

	public void setProtein(double protein) {
		this.protein = protein;
	}

	public double getCarbohydrates() {
		return carbohydrates;
	}

	public void setCarbohydrates(double carbohydrates) {
		this.carbohydrates = carbohydrates;
	}

	public double getFats() {
		return fats;
	}

	public void setFats(double fats) {
		this.fats = fats;
	}

	public double getGi() {
		return gi;
	}

	public void setGi(double gi) {
		this.gi = gi;
	}
}
