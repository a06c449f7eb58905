/*
 * Enumerates main form kinds and looks one up by exact constant name.
 */
package com.elreza.appfactory.gui.activity;

enum MainFormType {
    MainPromotion,
    MainVote,
    MainPreferen,
    MainBoutique,
    mainvoucherlist;

    static MainFormType parseType(String name) {
        // Case-sensitive; an unknown name throws IllegalArgumentException, and null throws
        // NullPointerException.
        return valueOf(name);
    }
}
