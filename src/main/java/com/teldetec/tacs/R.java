package com.teldetec.tacs;

public final class R {
    private R() {
    }
}
