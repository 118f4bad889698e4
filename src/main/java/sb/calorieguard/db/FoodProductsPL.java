/*
 * Holds a static, in-memory catalogue of food rows, each an Object[] of eight entries: name,
 * portion amount text, portion unit text, then five numbers for calories, protein, carbohydrates,
 * fats and the gi value. getProduct returns null until init or setProduct has run. The list is
 * shared through one static field, so every caller works on the same list.
 * TablesCrator.fillCatalogue reads the rows in list order and writes indexes 0 to 7 into the food
 * table's columns.
 */
package sb.calorieguard.db;

import java.util.ArrayList;

public class FoodProductsPL {

	/**
	 * Null until init or setProduct assigns it. Rows keep their insertion order, and because the
	 * food table's _id autoincrements, the ids of inserted rows follow this order.
	 */
	private static ArrayList<Object[]> product;

	/**
	 * Replaces any existing list with a new one, so a list given earlier through setProduct is
	 * dropped. Calling it twice gives the same rows again, not duplicates.
	 */
	public static void init() {
		product = new ArrayList<Object[]>();

		// Index 1 is the amount in one portion as text, such as 170g, and index 2 names the
		// portion unit. Indexes 3 to 7 are numbers. Java boxes whole literals such as 162 as
		// Integer and literals with a decimal point such as 1.96 as Double, so one row can mix
		// both types.
		product.add(new Object[] { "banan", "170g", "sztuka", 162, 1.96, 36.40,
				0.59, 52 });
		product.add(new Object[] { "pomarańcza", "235g", "sztuka", 105.75,
				1.65, 21.48, 0.49, 42 });
		product.add(new Object[] { "marchew świeża", "45g", "sztuka", 12, 0.5,
				3.9, 0.1, 30 });
		product.add(new Object[] { "ogórek zielony", "180g", "sztuka", 23, 1.3,
				5.2, 0.2, 0 });
		product.add(new Object[] { "bułka kajzerka", "40g", "sztuka", 142, 3.4,
				21.2, 4.8, 95 });
		product.add(new Object[] { "ryż biały", "140", "szklanka", 161, 4.2, 35,
				0.6, 64 });
		product.add(new Object[] { "ryż brązowy", "140g", "szklanka", 181, 3.9,
				43, 1.1, 55 });
		product.add(new Object[] { "szynka drobiowa", "25g", "plaster", 23,
				4.8, 0.5, 0.2, 0 });
		product.add(new Object[] { "szynka wieprzowa", "20g", "plaster", 51,
				3.4, 0.2, 4.1, 0 });
		product.add(new Object[] { "mortadela", "40g", "plaster", 95, 5, 1.5,
				7.7, 0 });
		product.add(new Object[] { "ser żółty", "15g", "plaster", 57, 4.3, 0,
				4.5, 0 });
		product.add(new Object[] { "ser twarogowy chudy", "30g", "plaster", 34,
				7.5, 0.7, 0.2, 32 });
		product.add(new Object[] { "ser twarogowy tłusty", "35g", "plaster", 52,
				5.4, 1.2, 2.8, 27 });
		product.add(new Object[] { "jogurt naturalny", "185g", "sztuka", 70.3,
				7.4, 9.8, 0.09, 36 });
		product.add(new Object[] { "jogurt owocowy", "150g", "sztuka", 142.5,
				5.25, 21.9, 3.75, 33 });
		product.add(new Object[] { "jajko gotowane", "60g", "sztuka", 93, 7.5,
				0.66, 6.36, 0 });
		product.add(new Object[] { "smażony filet rybny", "160g", "sztuka",
				325, 25.1, 7.2, 22, 0 });
		product.add(new Object[] { "filet z kurczaka", "240g", "sztuka", 643,
				50.2, 16.6, 46.1, 0 });
		product.add(new Object[] { "schabowy", "130g", "sztuka", 411, 19.2,
				15.6, 30.9, 0 });
		product.add(new Object[] { "parówki", "50g", "sztuka", 171, 4.8, 0,
				17.2, 0 });
		product.add(new Object[] { "pizza", "145g", "kawałek", 365, 15.5, 39.3,
				16.8, 36 });
		product.add(new Object[] { "lody śmietankowe", "67.5g", "porcja", 91.8,
				2.29, 13.7, 3.1, 61 });
		product.add(new Object[] { "wódka 40%", "50ml", "kieliszek", 140, 0,
				0.05, 0, 0 });
		product.add(new Object[] { "whisky", "100ml", "kieliszek", 110, 0,
				0.05, 0, 0 });
		product.add(new Object[] { "Czekolada gorzka klasyczna", "6g",
				"kostka", 31, 0.48, 2.3, 2.6, 22 });
		product.add(new Object[] { "Pomidor", "100g", "porcja", 36, 1.8, 5.4,
				0.36, 15 });
		product.add(new Object[] { "Cytryna", "14g", "plasterek", 4, 0.15,
				0.91, 0.04, 15 });
		product.add(new Object[] { "Ogórek konserwowy", "10g", "sztuka", 2, 0,
				0.5, 0, 0 });
		product.add(new Object[] { "Fasola czerwona konserwowa", "100g",
				"porcja", 87, 8.1, 12.3, 0.6, 40 });
		product.add(new Object[] { "Kefir owocowy", "230g", "szklanka", 49,
				2.1, 8.4, 1.2, 30 });
		product.add(new Object[] { "Słodzik", "0.05g", "tabletka", 0.15, 0,
				0.04, 0, 90 });
		product.add(new Object[] { "Napój gazowany", "250ml", "szklanka", 50,
				0, 12.5, 0, 0 });
		product.add(new Object[] { "Kebab", "450g", "porcja", 878, 36.9, 89.1,
				43.7, 0 });
		product.add(new Object[] { "Rodzynki", "30g", "porcja", 83, 0.7, 21.4,
				0.2, 64 });
		product.add(new Object[] { "Buraczki", "100g", "porcja", 84, 1.6, 7,
				5.5, 64 });
		product.add(new Object[] { "Gotowana zielona soczewica", "14g", "łyżka",
				21, 1.5, 0, 3.6, 32 });
		product.add(new Object[] { "Słonecznik nasiona", "10g", "łyżka", 56,
				2.4, 2.5, 4.4, 25 });
		product.add(new Object[] { "Ciecierzyca konserwowa", "20g", "łyżka",
				25, 1.3, 3.7, 0.6, 28 });
		product.add(new Object[] { "Migdały", "10g", "łyżka", 58, 2.2, 1, 5.1,
				15 });
		product.add(new Object[] { "Pistacje", "17g", "porcja", 88, 3.1, 3.8,
				7.3, 15 });
		product.add(new Object[] { "Owsianka", "201g", "porcja", 197, 8, 28, 6,
				0 });
		product.add(new Object[] { "Krewetki", "150g", "porcja", 90, 21, 0, 1.5,
				0 });
		product.add(new Object[] { "Małże", "100g", "porcja", 117, 18.4, 3.6,
				3.1, 50 });
		product.add(new Object[] { "Kalmary", "100g", "porcja", 83, 16, 2.3,
				1.1, 0 });
		product.add(new Object[] { "Pietruszka", "80g", "sztuka", 30, 2.1, 8.4,
				0.4, 15 });
		product.add(new Object[] { "Awokado", "140g", "sztuka", 224, 2.8, 10.4,
				21.4, 44 });
		product.add(new Object[] { "Kuskus", "15g", "łyżka", 20, 0.8, 4.2, 0.2,
				0 });
		product.add(new Object[] { "Sardynki", "90g", "sztuka", 103.5, 11.7,
				0.09, 6.3, 0 });
		product.add(new Object[] { "Maliny", "70g", "porcja", 20, 0.9, 8.4,
				0.2, 45 });
		product.add(new Object[] { "Śliwka węgierka", "13g", "sztuka", 6, 0.1,
				1.5, 0, 39 });
		product.add(new Object[] { "Groch", "17g", "łyżka", 44, 3.6, 9, 0.2, 30 });
		product.add(new Object[] { "Margaryna", "10g", "łyżka", 68, 0.1, 0.1,
				7.5, 16 });
		product.add(new Object[] { "Kapuśniak", "250g", "porcja", 47.6, 1.48,
				5.6, 1.52, 29 });
		product.add(new Object[] { "Tuńczyk", "30g", "plaster", 31, 7, 0, 0.3, 0 });
		product.add(new Object[] { "Boczek wędzony", "80g", "plaster", 383,
				10.2, 0, 37.8, 0 });
		product.add(new Object[] { "Mandarynka", "65g", "sztuka", 27, 0.4, 7.3,
				0.1, 45 });
		product.add(new Object[] { "Barszcz biały", "250ml", "porcja", 40, 2.5,
				7.5, 0.5, 0 });
	}

	/**
	 * Returns the live list, not a copy, so changes made through it are seen by later callers; it
	 * returns null before init.
	 */
	public static ArrayList<Object[]> getProduct() {
		return product;
	}

	/**
	 * Stores the caller's list as is, with no check of row length or types. fillCatalogue calls
	 * init before reading, which replaces a list set here, so such a list does not reach the food
	 * table through that path.
	 */
	public static void setProduct(ArrayList<Object[]> product) {
		FoodProductsPL.product = product;
	}

}
