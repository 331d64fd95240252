/*
 * Realm-stored link that attaches one catalogue comment to one order line, identified by the
 * line's uuid and article key, and also keeps the table number. A line can have several of these
 * rows, and getCommentsArticle turns each one into a line of text.
 */
package com.zallalio.restaurantealabama.models;

import io.realm.RealmObject;

public class Comentarios_Articulos extends RealmObject {
    private String uuid_articulo_mesa;
    /**
     * comentario holds a Comentarios code, which is resolved to its name when the text is built.
     */
    private int mesa, comentario, clave_articulo;

    public Comentarios_Articulos() {
    }

    public Comentarios_Articulos(String uuid_articulo_mesa, int mesa, int comentario, int clave_articulo) {
        this.uuid_articulo_mesa = uuid_articulo_mesa;
        this.mesa = mesa;
        this.comentario = comentario;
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

    public int getComentario() {
        return comentario;
    }

    public void setComentario(int comentario) {
        this.comentario = comentario;
    }

    public int getClave_articulo() {
        return clave_articulo;
    }

    public void setClave_articulo(int clave_articulo) {
        this.clave_articulo = clave_articulo;
    }
}
