/*
 * Spells a long in English words three digits at a time, from the trillions group down to the
 * units, writing hundreds, then a teen or tens-and-ones, and a scale word after each nonzero group
 * except the units group; all-zero groups are skipped with no word.
 */
package com.DaldeRen.config;

public class NumberToWordsConverter {
    public static String numberToWords(long number) {
        if (number == 0) return "Zero";

        String result = "";
        String[] suffixes = {"", "Trillion", "Billion", "Million", "Thousand"};
        String[] ones = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven",
                "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
        String[] tens = {"", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

        // Numbers below 20 come straight from the table, so they have no trailing space.
        if (number < 20) {
            return ones[(int) number];
        }

        // The divisor starts at the trillions group, and i counts the groups passed, so suffixes[i
        // + 1] names the current group; e.g. 1,234 skips three empty groups (i = 3), writes One
        // Thousand, then Two Hundred Thirty Four with no suffix at i = 4.
        long divisor = 1000000000000L;
        int i = 0;
        while (number > 0) {
            long part = number / divisor;
            while (part == 0) {
                number %= divisor;
                divisor /= 1000;
                part = number / divisor;
                i++;
            }

            if (part > 99) {
                result += ones[(int) (part / 100)] + " Hundred ";
            }

            part %= 100;
            if (part > 0 && part < 20) {
                result += ones[(int) part] + " ";
            } else if (part % 10 == 0 && part != 0) {
                result += tens[(int) (part / 10) - 1] + " ";
            } else if (part > 20 && part < 100) {
                result += tens[(int) (part / 10) - 1] + " " + ones[(int) (part % 10)] + " ";
            }

            if (i < 4) {
                result += suffixes[++i] + " ";
            }

            number %= divisor;
            divisor /= 1000;
        }

        // Results from this path end with a trailing space.
        return result;
    }
}
