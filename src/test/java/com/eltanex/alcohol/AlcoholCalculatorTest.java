/*
 * Checks AlcoholCalculator's scores by giving each audit slot a different power of two, so each
 * score's sum shows exactly which slots it adds.
 */
package com.eltanex.alcohol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlcoholCalculatorTest {

	@Test
	public void eachScoreSumsItsOwnSlots() {
		AlcoholCalculator calculator = new AlcoholCalculator();
		// Slot i holds 2^i. A total of 2047 means all eleven slots count, dependence 8+16 means
		// slots 3 and 4, and consumption 1+2 means slots 0 and 1.
		for (int i = 0; i < 11; i++) calculator.setAuditAnswer(i, 1 << i);
		for (int i = 0; i < 22; i++) calculator.setMastAnswer(i, 1);
		// A cage answer of 100 appears in no expected sum, so it must not reach any score.
		calculator.setCageAnswer(1, 100);
		assertEquals((1 << 11) - 1, calculator.getTotalScore());
		assertEquals(8 + 16, calculator.getDependenceScore());
		assertEquals(1 + 2, calculator.getConsumptionScore());
		assertEquals(22, calculator.getMASTScore());

		calculator.resetAlcoholInputs();
		assertEquals(0, calculator.getTotalScore() + calculator.getMASTScore());
	}
}
