package com.example.anjuzhaungxiu;

/**
 * One note, under note_new_item: its title and its blocks of text (type 1) or image, shaped as an
 * article's.
 */
public class RenovationHomeDetailBeen {

    private NoteNewItemBean note_new_item;

    public NoteNewItemBean getNote_new_item() {
        return note_new_item;
    }

    public static class NoteNewItemBean extends SpecialArticleDetailBeen {
    }
}
