/*
 * Converts Myanmar text by running a fixed list of regex rules over the whole string, each rule
 * rewriting every match before the next rule sees the result. The static block builds both lists
 * once: reordering rules first, then ligature and subscript swaps made from the same pairs in each
 * direction, then code point renames. Because each rule reads the output of the rules before it,
 * the order of each list is part of the conversion.
 */
package net.zentaria.ygnbuses.myanmarsar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Converts Burmese text between Unicode and Zawgyi encodings with ordered regex rules.
 * Text without Myanmar letters comes back unchanged.
 */
public class Rabbit {

    // Unicode consonant and its Zawgyi subscript (stacked) form.
    private static final String[] STACKED = {
        "\u1000", "\u1060", "\u1001", "\u1061", "\u1002", "\u1062", "\u1003", "\u1063",
        "\u1005", "\u1065", "\u1006", "\u1066", "\u1007", "\u1068", "\u1008", "\u1069",
        "\u100B", "\u106C", "\u100C", "\u106D", "\u100F", "\u1070", "\u1010", "\u1071",
        "\u1011", "\u1073", "\u1012", "\u1075", "\u1013", "\u1076", "\u1014", "\u1077",
        "\u1015", "\u1078", "\u1016", "\u1079", "\u1017", "\u107A", "\u1018", "\u107B",
        "\u1019", "\u107C", "\u101C", "\u1085"
    };

    // Unicode stacked pair and the single Zawgyi letter drawing both.
    private static final String[] LIGATURES = {
        "\u100B\u1039\u100B", "\u1097", "\u100B\u1039\u100C", "\u1092",
        "\u100D\u1039\u100D", "\u106E", "\u100D\u1039\u100E", "\u106F",
        "\u100F\u1039\u100D", "\u1091"
    };

    // Unicode: [kinzi] consonant [virama consonant]...
    private static final String U_CLUSTER =
            "(?:\u1004\u103A\u1039)?[\u1000-\u1021\u103F](?:\u1039[\u1000-\u1021])*";
    // Zawgyi: consonant or ligature, then subscripts or kinzi.
    private static final String Z_CONSONANT = "[\u1000-\u1021\u1086\u106E\u106F\u1091\u1092\u1097]";
    /**
     * A Zawgyi consonant or ligature followed by any number of subscript forms. The two move rules
     * in ZG2UNI_BEFORE use it to find the span that a sign written in front has to move past.
     */
    private static final String Z_CLUSTER =
            Z_CONSONANT + "[\u1060-\u1069\u106C\u106D\u1070-\u107C\u1085\u1093]*";

    // Each rule is {regex, replacement}; rules run in order.
    private static final String[] UNI2ZG_BEFORE = {
        // medial ra goes in front of the consonant, then vowel sign E in front of everything
        "(" + U_CLUSTER + "\u103B?)\u103C", "\u103C$1",
        "(\u103C?" + U_CLUSTER + "[\u103B-\u103E]*)\u1031", "\u1031$1",
        // kinzi is written after its consonant
        "\u1004\u103A\u1039([\u1000-\u1021])", "$1\u1064",
    };

    // Code points are changed in an order where no result is changed again.
    private static final String[] UNI2ZG_AFTER = {
        "\u102B\u103A", "\u105A",
        "\u103A", "\u1039",
        "\u103B", "\u103A",
        "\u103C", "\u103B",
        "\u103D\u103E", "\u108A",
        "\u103D", "\u103C",
        "\u103E", "\u103D",
        "\u103F", "\u1086",
    };

    private static final String[] ZG2UNI_BEFORE = {
        // Zawgyi variant shapes to one form each
        "\u1033", "\u102F",
        "\u1034", "\u1030",
        "[\u1094\u1095]", "\u1037",
        "\u107D", "\u103A",
        "[\u107E-\u1084]", "\u103B",
        "\u1087", "\u103D",
        "\u1088", "\u103D\u102F",
        "\u1089", "\u103D\u1030",
        "\u108A", "\u103C\u103D",
        "\u108B", "\u1064\u102D",
        "\u108C", "\u1064\u102E",
        "\u108D", "\u1064\u1036",
        "\u108E", "\u102D\u1036",
        "\u105A", "\u102B\u1039",
        "\u106A", "\u1009",
        "\u106B", "\u100A",
        "\u108F", "\u1014",
        "\u1090", "\u101B",
        "\u1067", "\u1066",
        "\u1072", "\u1071",
        "\u1074", "\u1073",
        "\u1093", "\u107B",
        // medial ra goes after the consonant, then vowel sign E after the medials
        "\u103B(" + Z_CLUSTER + "\u1064?)", "$1\u103B",
        "\u1031(" + Z_CLUSTER + "\u1064?[\u103A-\u103D]*)", "$1\u1031",
        // kinzi goes in front of its consonant
        "(" + Z_CONSONANT + ")\u1064", "\u1064$1",
        // code points, in an order where no result is changed again
        "\u103D", "\u103E",
        "\u103C", "\u103D",
        "\u103B", "\u103C",
        "\u103A", "\u103B",
        "\u1039", "\u103A",
        "\u1064", "\u1004\u103A\u1039",
        "\u1086", "\u103F",
    };

    /**
     * Parallel arrays: pattern i is applied with replacement i, in list order.
     */
    private static final Pattern[] UNI2ZG_PATTERNS;
    private static final String[] UNI2ZG_REPLACEMENTS;
    private static final Pattern[] ZG2UNI_PATTERNS;
    private static final String[] ZG2UNI_REPLACEMENTS;

    static {
        List<String> u = new ArrayList<String>();
        List<String> z = new ArrayList<String>();
        Collections.addAll(u, UNI2ZG_BEFORE);
        Collections.addAll(z, ZG2UNI_BEFORE);
        for (int i = 0; i < LIGATURES.length; i += 2) {
            u.add(LIGATURES[i]);
            u.add(LIGATURES[i + 1]);
            z.add(LIGATURES[i + 1]);
            z.add(LIGATURES[i]);
        }
        // The Unicode side is the literal virama plus consonant, so a subscript form is produced
        // only where the virama sits directly before one of these consonants.
        for (int i = 0; i < STACKED.length; i += 2) {
            u.add("\u1039" + STACKED[i]);
            u.add(STACKED[i + 1]);
            z.add(STACKED[i + 1]);
            z.add("\u1039" + STACKED[i]);
        }
        Collections.addAll(u, UNI2ZG_AFTER);
        // Each rule takes two list entries, so the lists must have even length; an unpaired last
        // regex would be dropped by this division.
        UNI2ZG_PATTERNS = new Pattern[u.size() / 2];
        UNI2ZG_REPLACEMENTS = new String[u.size() / 2];
        compile(u, UNI2ZG_PATTERNS, UNI2ZG_REPLACEMENTS);
        ZG2UNI_PATTERNS = new Pattern[z.size() / 2];
        ZG2UNI_REPLACEMENTS = new String[z.size() / 2];
        compile(z, ZG2UNI_PATTERNS, ZG2UNI_REPLACEMENTS);
    }

    /**
     * Pairs entry 2i with entry 2i+1. A malformed regex in any table fails class initialisation.
     */
    private static void compile(List<String> rules, Pattern[] patterns, String[] replacements) {
        for (int i = 0; i < patterns.length; i++) {
            patterns[i] = Pattern.compile(rules.get(2 * i));
            replacements[i] = rules.get(2 * i + 1);
        }
    }

    /**
     * Null comes back as null, and an empty string as itself. Replacements go through
     * Matcher.replaceAll, so $1 means the rule's first group, and a literal $ or backslash in a
     * table would need escaping.
     */
    private static String convert(String input, Pattern[] patterns, String[] replacements) {
        if (input == null) {
            return null;
        }
        String output = input;
        for (int i = 0; i < patterns.length; i++) {
            output = patterns[i].matcher(output).replaceAll(replacements[i]);
        }
        return output;
    }

    public static String uni2zg(String input) {
        return convert(input, UNI2ZG_PATTERNS, UNI2ZG_REPLACEMENTS);
    }

    public static String zg2uni(String input) {
        return convert(input, ZG2UNI_PATTERNS, ZG2UNI_REPLACEMENTS);
    }
}
