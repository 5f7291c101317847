/*
 * Checks the Rabbit converter between Unicode Myanmar text and the Zawgyi encoding in both
 * directions. Each case pairs a Unicode string with its Zawgyi form, and both() asserts that
 * uni2zg gives the second and zg2uni gives back the first, so every pair must round-trip exactly.
 */
package net.zentaria.ygnbuses.myanmarsar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RabbitTest {

    /**
     * Takes Unicode first and Zawgyi second; swapping them would test the reverse mappings.
     */
    private static void both(String unicode, String zawgyi) {
        assertEquals(zawgyi, Rabbit.uni2zg(unicode));
        assertEquals(unicode, Rabbit.zg2uni(zawgyi));
    }

    @Test
    public void medials() {
        both("\u1000\u103B", "\u1000\u103A");             // ya
        both("\u1000\u103C", "\u103B\u1000");             // ra, written before the consonant
        both("\u1000\u103D", "\u1000\u103C");             // wa
        both("\u1019\u103E", "\u1019\u103D");             // ha
        both("\u1014\u103D\u103E", "\u1014\u108A");       // wa + ha
    }

    @Test
    public void asat() {
        both("\u1014\u103A", "\u1014\u1039");
    }

    @Test
    public void stackedConsonant() {
        // ma + virama + bha becomes ma + subscript bha
        both("\u1000\u1019\u1039\u1018\u102C", "\u1000\u1019\u107B\u102C");
    }

    @Test
    public void kinzi() {
        // The three code points 1004, 103A and 1039 written before 1002 become the single mark
        // 1064 written after 1002, and the final 103A becomes 1039 as in asat().
        both("\u1021\u1004\u103A\u1039\u1002\u101C\u102D\u1015\u103A",
                "\u1021\u1002\u1064\u101C\u102D\u1015\u1039");
    }

    @Test
    public void medialRaMovesBeforeConsonant() {
        both("\u1019\u103C\u1014\u103A\u1019\u102C", "\u103B\u1019\u1014\u1039\u1019\u102C");
    }

    @Test
    public void vowelSignEMovesBeforeConsonant() {
        // Two reorders at once: 1031 moves ahead of 1000, while medial 103B turns into 103A and
        // stays after it.
        both("\u1000\u103B\u1031\u1038\u1007\u1030\u1038", "\u1031\u1000\u103A\u1038\u1007\u1030\u1038");
    }

    @Test
    public void nonMyanmarTextUnchanged() {
        // Digits and Latin text pass through both directions untouched.
        both("21", "21");
        both("A-B", "A-B");
    }
}
