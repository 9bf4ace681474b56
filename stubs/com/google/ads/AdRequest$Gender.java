// Stand-in for the old ads API's gender enum.
package com.google.ads;

public enum AdRequest$Gender { UNKNOWN, MALE, FEMALE }
