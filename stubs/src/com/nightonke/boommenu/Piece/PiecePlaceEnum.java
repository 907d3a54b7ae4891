// Stand-in for the boom menu library (not served by any registry): only the piece layout this app uses.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_9_1(9);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
