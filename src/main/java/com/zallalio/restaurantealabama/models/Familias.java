/*
 * Realm-stored pairing of an int family code with its display name, with plain accessors and the
 * no-argument constructor Realm requires.
 */
package com.zallalio.restaurantealabama.models;

import io.realm.RealmObject;

public class Familias extends RealmObject {
    private int familia;
    private String nombre_familia;

    public Familias() { }

    public Familias(int familia, String nombre_familia) {
        this.familia = familia;
        this.nombre_familia = nombre_familia;
    }

    public int getFamilia() {
        return familia;
    }

    public void setFamilia(int familia) {
        this.familia = familia;
    }

    public String getNombre_familia() {
        return nombre_familia;
    }

    public void setNombre_familia(String nombre_familia) {
        this.nombre_familia = nombre_familia;
    }
}
