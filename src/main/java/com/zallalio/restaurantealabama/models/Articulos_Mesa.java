/*
 * Realm-stored line of a table's order: a uuid naming the line, the table number, article key,
 * quantity, unit price, total and free-text comments. FunctionsApp finds a line by uuid and
 * clave_articulo and appends its comentarios after the catalogue comments.
 */
package com.zallalio.restaurantealabama.models;

import io.realm.RealmObject;

public class Articulos_Mesa extends RealmObject {
    /**
     * uuid is the value that Comentarios_Articulos.uuid_articulo_mesa carries, which ties comment
     * rows to this line.
     */
    private String uuid, articulo, nombre_articulo, comentarios;
    private int mesa, clave_articulo, cantidad;
    /**
     * total is stored, not derived: setCantidad and setPrecio leave it unchanged, so any code that
     * changes quantity or price must set total too.
     */
    private double precio, total;

    public Articulos_Mesa() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Articulos_Mesa(String uuid, int mesa, int clave_articulo, int cantidad,
                          String articulo, String nombre_articulo, double precio,
                          double total, String comentarios) {
        this.uuid = uuid;
        this.mesa = mesa;
        this.clave_articulo = clave_articulo;
        this.cantidad = cantidad;
        this.articulo = articulo;
        this.nombre_articulo = nombre_articulo;
        this.precio = precio;
        this.total = total;
        // getCommentsArticle calls isEmpty() on this value, so an empty string, not null, stands
        // for no comments.
        this.comentarios = comentarios;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public int getMesa() {
        return mesa;
    }

    public void setMesa(int mesa) {
        this.mesa = mesa;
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
