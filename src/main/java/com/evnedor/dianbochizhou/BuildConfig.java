package com.evnedor.dianbochizhou;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
