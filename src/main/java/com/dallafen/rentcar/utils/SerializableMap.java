/*
 * Wraps a map so it can travel as a Serializable, and every value in the map must itself be
 * serializable for the write to succeed.
 */
package com.dallafen.rentcar.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map through an Intent extra or a Bundle.
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
