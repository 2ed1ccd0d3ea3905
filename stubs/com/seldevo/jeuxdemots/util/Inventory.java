// Stand-in for the in-app billing helper's inventory (the client of a billing service, not served
// here): nothing is ever owned.
package com.seldevo.jeuxdemots.util;

public class Inventory {
}
