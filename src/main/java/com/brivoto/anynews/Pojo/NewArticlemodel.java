package com.brivoto.anynews.Pojo;

import java.io.Serializable;

/**
 * Serializable holder for an article's title, description and original image value, filled by the
 * three-argument constructor or by setters on an empty instance.
 */
public class NewArticlemodel implements Serializable {
    /**
     * Fields are package-private with capitalized names, and no serialVersionUID is declared, so
     * Java derives one from the class shape.
     */
    String Title ;
    String Description;
    String ImageOriginal;

    public NewArticlemodel() {
    }

    public NewArticlemodel(String title, String description, String imageOriginal) {
        Title = title;
        Description = description;
        ImageOriginal = imageOriginal;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageOriginal() {
        return ImageOriginal;
    }

    public void setImageOriginal(String imageOriginal) {
        ImageOriginal = imageOriginal;
    }
}
