// Stand-in for Audience Network's Ad (also called a_2): what a listener is told about.
package com.facebook.ads;

public interface Ad {
}
