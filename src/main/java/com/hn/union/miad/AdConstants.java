package com.hn.union.miad;

/**
 * Package-private; only code in this package can reach these types.
 */
class AdConstants {
    // full video and reward video shows
    enum AdEventType {
        O000O0O00OO0OO0OOO0, O000O0O00OO0OOO0O0O
    }
}
