/*
 * Scores a word from per-letter values multiplied by a length bonus, and maps a numeric code to a
 * letter. getScore sums getValue over the characters, then scales by getFacteur of the length.
 */
package com.seldevo.jeuxdemots;

public class ObjCalcul {
    public String getChar( int cod){
        // Positions 0 and 27 are spaces and 1 to 26 are A to Z; cod outside 0..27 throws
        // StringIndexOutOfBoundsException.
        String ascii = " ABCDEFGHIJKLMNOPQRSTUVWXYZ ";
        return ascii.substring( cod,cod+1);
    }

    public int getScore( String mot){
        int score = 0;
        for( int i = 0; i < mot.length(); i++){
            String value = mot.substring( i, i+1);
            score += getValue( value);
        }
        // Example: "ELEPHANT" sums 1+1+1+3+4+1+1+1 = 13 and, having 8 letters, is multiplied by 3
        // to give 39.
        return score*getFacteur(mot.length());
    }

    public int getValue( String lettre){
        // Only the first character counts and only uppercase letters score; other characters give
        // 0.
        char code = lettre.toCharArray()[0];
        switch( code){
            case 'A' :
            case 'I' :
            case 'E' :
            case 'N' :
            case 'O' :
            case 'R' :
            case 'S' :
            case 'T' :
            case 'U' :
            case 'L' :
                return 1;
            case 'D' :
            case 'M' :
            case 'G' :
            case 'C' :
                return 2;
            case 'B' :
            case 'P' :
                return 3;
            case 'F' :
            case 'H' :
            case 'V' :
                return 4;
            case 'J' :
            case 'Q' :
                return 7;
            case 'K' :
            case 'W' :
            case 'X' :
            case 'Y' :
            case 'Z' :
                return 9;
        }
        return 0;
    }

    public int getFacteur( int lg){
        // Words of 7 letters double, 8 triple, 9 quadruple, 10 or more quintuple.
        if ( lg > 9) return 5;
        if ( lg > 8) return 4;
        if ( lg > 7) return 3;
        if ( lg > 6) return 2;
        return 1;
    }
}
