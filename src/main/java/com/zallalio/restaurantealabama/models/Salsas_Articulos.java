/*
 * Realm-persisted record holding a string identifier, uuid_articulo_mesa, and three integer codes:
 * mesa, salsa and clave_articulo.
 */
package com.zallalio.restaurantealabama.models;

import io.realm.RealmObject;

public class Salsas_Articulos extends RealmObject {

    private String uuid_articulo_mesa;
    private int mesa;
    private int salsa;
    private int clave_articulo;

    /**
     * Realm needs this public no-argument constructor to create managed instances when reading
     * stored rows.
     */
    public Salsas_Articulos() {
    }

    /**
     * An object built here stays unmanaged until it is copied into a Realm.
     */
    public Salsas_Articulos(String uuid_articulo_mesa, int mesa, int salsa, int clave_articulo) {
        this.uuid_articulo_mesa = uuid_articulo_mesa;
        this.mesa = mesa;
        this.salsa = salsa;
        this.clave_articulo = clave_articulo;
    }

    public String getUuid_articulo_mesa() {
        return uuid_articulo_mesa;
    }

    public void setUuid_articulo_mesa(String uuid_articulo_mesa) {
        this.uuid_articulo_mesa = uuid_articulo_mesa;
    }

    public int getMesa() {
        return mesa;
    }

    public void setMesa(int mesa) {
        this.mesa = mesa;
    }

    public int getSalsa() {
        return salsa;
    }

    public void setSalsa(int salsa) {
        this.salsa = salsa;
    }

    public int getClave_articulo() {
        return clave_articulo;
    }

    public void setClave_articulo(int clave_articulo) {
        this.clave_articulo = clave_articulo;
    }

}
