/*
 * Realm-stored catalogue of predefined comments, each an int code with a display name.
 * getCommentsArticle matches Comentarios_Articulos.comentario to this code and shows the trimmed
 * name.
 */
package com.zallalio.restaurantealabama.models;

import io.realm.RealmObject;

public class Comentarios extends RealmObject {
    private int comentario;
    private String nombre_comentario;

    public Comentarios() {
    }

    public Comentarios(int comentario, String nombre_comentario) {
        this.comentario = comentario;
        this.nombre_comentario = nombre_comentario;
    }

    public int getComentario() {
        return comentario;
    }

    public void setComentario(int comentario) {
        this.comentario = comentario;
    }

    public String getNombre_comentario() {
        return nombre_comentario;
    }

    public void setNombre_comentario(String nombre_comentario) {
        this.nombre_comentario = nombre_comentario;
    }
}
