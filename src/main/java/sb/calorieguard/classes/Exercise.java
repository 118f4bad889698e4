/*
 * Holds one exercise's hourly calorie rate and hands the name to ExpandableListObject; the
 * no-argument constructor leaves the rate at zero.
 */
package sb.calorieguard.classes;

public class Exercise extends ExpandableListObject {
	private double caloriesPerHour;
	private String group;
	private String name;
	public Exercise(String name){
		super(name);
		
	}
	public Exercise(){
	}
	public double getCaloriesPerHour() {
		return caloriesPerHour;
	}
	public void setCaloriesPerHour(double caloriesPerHour) {
		this.caloriesPerHour = caloriesPerHour;
	}
	
	
}
