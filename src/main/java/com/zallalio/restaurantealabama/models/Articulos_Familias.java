/*
 * Realm-stored record of one article under an int family code. It holds the article's int key, two
 * text fields, a URL-location string and a price, with accessors only.
 */
package com.zallalio.restaurantealabama.models;

import io.realm.RealmObject;

public class Articulos_Familias extends RealmObject {
    private String articulo, nombre_articulo, ubicacion_URL;
    private int familia, clave_articulo;
    private double precio;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows.
     */
    public Articulos_Familias() {
    }

    /**
     * Objects built here are unmanaged until copied into a Realm. The parameter order differs from
     * the order the fields are declared in.
     */
    public Articulos_Familias(int familia, int clave_articulo, String articulo,
                              String nombre_articulo, String ubicacion_URL, double precio) {
        this.familia = familia;
        this.clave_articulo = clave_articulo;
        this.articulo = articulo;
        this.nombre_articulo = nombre_articulo;
        this.ubicacion_URL = ubicacion_URL;
        this.precio = precio;
    }

    public String getUbicacion_URL() {
        return ubicacion_URL;
    }

    public void setUbicacion_URL(String ubicacion_URL) {
        this.ubicacion_URL = ubicacion_URL;
    }

    public int getFamilia() {
        return familia;
    }

    public void setFamilia(int familia) {
        this.familia = familia;
    }

    public int getClave_articulo() {
        return clave_articulo;
    }

    public void setClave_articulo(int clave_articulo) {
        this.clave_articulo = clave_articulo;
    }

    public String getArticulo() {
        return articulo;
    }

    public void setArticulo(String articulo) {
        this.articulo = articulo;
    }

    public String getNombre_articulo() {
        return nombre_articulo;
    }

    public void setNombre_articulo(String nombre_articulo) {
        this.nombre_articulo = nombre_articulo;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }
}
