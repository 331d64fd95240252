/*
 * Realm-stored catalogue of sauces, each an int code with a display name, plus a text clave and a
 * boolean resaltada flag. getSaucesArticle matches a link row's salsa code to this code and lists
 * the trimmed name.
 */
package com.zallalio.restaurantealabama.models;

import io.realm.RealmObject;

public class Salsas extends RealmObject {
    private int salsa;
    private String nombre_salsa, clave;
    private boolean resaltada;

    public Salsas() {
    }

    /**
     * Builds an unmanaged instance that stays outside Realm until it is copied in.
     */
    public Salsas(int salsa, String nombre_salsa, String clave, boolean resaltada) {
        this.salsa = salsa;
        this.nombre_salsa = nombre_salsa;
        this.clave = clave;
        this.resaltada = resaltada;
    }

    public int getSalsa() {
        return salsa;
    }

    public void setSalsa(int salsa) {
        this.salsa = salsa;
    }

    public String getNombre_salsa() {
        return nombre_salsa;
    }

    public void setNombre_salsa(String nombre_salsa) {
        this.nombre_salsa = nombre_salsa;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public boolean isResaltada() {
        return resaltada;
    }

    public void setResaltada(boolean resaltada) {
        this.resaltada = resaltada;
    }
}
