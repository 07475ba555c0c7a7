/*
 * Small working replacement for the rate-me library's DefaultOnRatingListener, which no registry
 * here serves: the base that CalledClass's listener extends.
 */
package com.androidsx.rateme;

public abstract class DefaultOnRatingListener implements OnRatingListener {
}
