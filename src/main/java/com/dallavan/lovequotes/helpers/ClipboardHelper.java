/*
 * Copies text to the Android clipboard after removing "<br>" tags, and separately builds a fixed
 * table that pairs HTML entity strings with the characters they stand for. The two parts share no
 * state. The copy method needs a Context given to the one-argument constructor. The table builder
 * uses no instance data and returns a new list on every call.
 */
package com.dallavan.lovequotes.helpers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dallavan.lovequotes.models.HtmlEntity;

import java.util.ArrayList;

public final class ClipboardHelper {
    /**
     * Set only by the one-argument constructor, so it stays null on an instance built with the
     * no-argument constructor, and copying text needs it.
     */
    Context context;

    public ClipboardHelper() {
    }

    /**
     * The context is held as given; copyTextToClipBoard takes the clipboard service from it.
     */
    public ClipboardHelper(Context context) {
        this.context = context;
    }

    public final void copyTextToClipBoard(String text) {
        // Only the exact lowercase "<br>" is removed, and nothing is put in its place, so "a<br>b"
        // is copied as "ab" while "<br/>" or "<BR>" stay in the text.
        String newText = text.replace("<br>", "");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "content" is only the clip's label; the data goes in as plain text, so it pastes without
        // any markup handling.
        ClipData clip = ClipData.newPlainText("content", newText);
        // Replaces whatever primary clip the system held before.
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Returns a raw ArrayList of HtmlEntity objects, each built with the entity text first and the
     * character second, in a fixed order. Named entities, with a few numeric codes, come first. A
     * block keyed only by numeric codes follows.
     */
    public final ArrayList initListEncryptList() {
        ArrayList<HtmlEntity> list = new ArrayList<>();
        // Accented letters are grouped by base letter, with the upper-case forms listed before the
        // lower-case ones.
        list.add(new HtmlEntity("&Agrave;", "À"));
        list.add(new HtmlEntity("&Aacute;", "Á"));
        list.add(new HtmlEntity("&Acirc;", "Â"));
        list.add(new HtmlEntity("&Atilde;", "Ã"));
        list.add(new HtmlEntity("&Auml;", "Ä"));
        list.add(new HtmlEntity("&Aring;", "Å"));
        list.add(new HtmlEntity("&agrave;", "à"));
        list.add(new HtmlEntity("&aacute;", "á"));
        list.add(new HtmlEntity("&acirc;", "â"));
        list.add(new HtmlEntity("&atilde;", "ã"));
        list.add(new HtmlEntity("&auml;", "ä"));
        list.add(new HtmlEntity("&aring;", "å"));
        list.add(new HtmlEntity("&AElig;", "Æ"));
        list.add(new HtmlEntity("&aelig;", "æ"));
        list.add(new HtmlEntity("&szlig;", "ß"));
        list.add(new HtmlEntity("&Ccedil;", "Ç"));
        list.add(new HtmlEntity("&ccedil", "ç"));
        list.add(new HtmlEntity("&Egrave;", "È"));
        list.add(new HtmlEntity("&Eacute;", "É"));
        list.add(new HtmlEntity("&Ecirc;", "Ê"));
        list.add(new HtmlEntity("&Euml;", "Ë"));
        list.add(new HtmlEntity("&egrave;", "è"));
        list.add(new HtmlEntity("&eacute;", "é"));
        list.add(new HtmlEntity("&ecirc;", "ê"));
        list.add(new HtmlEntity("&euml;", "ë"));
        // Numeric codes sit among the named entities here. Their place in the list affects only
        // the order in which a caller meets them.
        list.add(new HtmlEntity("&#131;", "ƒ"));
        list.add(new HtmlEntity("&Igrave;", "Ì"));
        list.add(new HtmlEntity("&Iacute;", "Í"));
        list.add(new HtmlEntity("&Icirc;", "Î"));
        list.add(new HtmlEntity("&Iuml;", "Ï"));
        list.add(new HtmlEntity("&igrave;", "ì"));
        list.add(new HtmlEntity("&iacute;", "í"));
        list.add(new HtmlEntity("&icirc;", "î"));
        list.add(new HtmlEntity("&iuml;", "ï"));
        list.add(new HtmlEntity("&Ntilde;", "Ñ"));
        list.add(new HtmlEntity("&ntilde;", "ñ"));
        list.add(new HtmlEntity("&Ograve;", "Ò"));
        list.add(new HtmlEntity("&Oacute;", "Ó"));
        list.add(new HtmlEntity("&Ocirc;", "Ô"));
        list.add(new HtmlEntity("&Otilde;", "Õ"));
        list.add(new HtmlEntity("&Ouml;", "Ö"));
        list.add(new HtmlEntity("&ograve;", "ò"));
        list.add(new HtmlEntity("&oacute;", "ó"));
        list.add(new HtmlEntity("&ocirc;", "ô"));
        list.add(new HtmlEntity("&otilde;", "õ"));
        list.add(new HtmlEntity("&ouml;", "ö"));
        list.add(new HtmlEntity("&Oslash;", "Ø"));
        list.add(new HtmlEntity("&oslash;", "ø"));
        list.add(new HtmlEntity("&#140;", "Œ"));
        list.add(new HtmlEntity("&#156;", "œ"));
        list.add(new HtmlEntity("&#138;", "Š"));
        list.add(new HtmlEntity("&#154;", "š"));
        list.add(new HtmlEntity("&Ugrave;", "Ù"));
        list.add(new HtmlEntity("&Uacute;", "Ú"));
        list.add(new HtmlEntity("&Ucirc;", "Û"));
        list.add(new HtmlEntity("&Uuml;", "Ü"));
        list.add(new HtmlEntity("&ugrave;", "ù"));
        list.add(new HtmlEntity("&uacute;", "ú"));
        list.add(new HtmlEntity("&ucirc;", "û"));
        list.add(new HtmlEntity("&uuml;", "ü"));
        list.add(new HtmlEntity("&#181;", "\u00b5"));
        list.add(new HtmlEntity("&#215;", "×"));
        list.add(new HtmlEntity("&Yacute;", "Ý"));
        list.add(new HtmlEntity("&#159;", "Ÿ"));
        list.add(new HtmlEntity("&yacute;", "ý"));
        list.add(new HtmlEntity("&yuml;", "ÿ"));
        list.add(new HtmlEntity("&#176;", "°"));
        list.add(new HtmlEntity("&#134;", "†"));
        list.add(new HtmlEntity("&#135;", "‡"));
        // These two entries give literal angle brackets, so text converted with this table can end
        // up containing characters that look like markup.
        list.add(new HtmlEntity("&lt;", "<"));
        list.add(new HtmlEntity("&gt;", ">"));
        list.add(new HtmlEntity("&#177;", "±"));
        list.add(new HtmlEntity("&#171;", "«"));
        list.add(new HtmlEntity("&#187;", "»"));
        list.add(new HtmlEntity("&#191;", "¿"));
        list.add(new HtmlEntity("&#161;", "¡"));
        list.add(new HtmlEntity("&#183;", "\u00b7"));
        list.add(new HtmlEntity("&#149;", "•"));
        list.add(new HtmlEntity("&#153;", "™"));
        list.add(new HtmlEntity("&copy;", "©"));
        list.add(new HtmlEntity("&reg;", "®"));
        list.add(new HtmlEntity("&#167;", "§"));
        list.add(new HtmlEntity("&#182;", "¶"));
        // The value is one double-quote character, escaped inside the Java string literal.
        list.add(new HtmlEntity("&quot;", "\""));
        // From here, characters are keyed by numeric codes. Some codes occur twice (&#215;,
        // &#249;), and the list keeps both entries.
        list.add(new HtmlEntity("&#192;", "À"));
        // This block repeats characters already listed under named keys. For example, À appears
        // under both "&Agrave;" and "&#192;", so a lookup from a character back to an entity can
        // match more than one entry.
        list.add(new HtmlEntity("&#193;", "Á"));
        list.add(new HtmlEntity("&#194 ;", "Â"));
        list.add(new HtmlEntity("&#200;", "È"));
        list.add(new HtmlEntity("&#201;", "É"));
        list.add(new HtmlEntity("&#202;", "Ê"));
        list.add(new HtmlEntity("&#204;", "Ì"));
        list.add(new HtmlEntity("&#205;", "Í"));
        list.add(new HtmlEntity("&#208;", "Ð"));
        list.add(new HtmlEntity("&#210;", "Ò"));
        list.add(new HtmlEntity("&#211;", "Ó"));
        list.add(new HtmlEntity("&#212;", "Ô"));
        list.add(new HtmlEntity("&#215;", "×"));
        list.add(new HtmlEntity("&#217;", "Ù"));
        list.add(new HtmlEntity("&#218;", "Ú"));
        list.add(new HtmlEntity("&#221;", "Ý"));
        list.add(new HtmlEntity("&#224;", "à"));
        list.add(new HtmlEntity("&#225;", "á"));
        list.add(new HtmlEntity("&#226;", "â"));
        list.add(new HtmlEntity("&#232;", "è"));
        list.add(new HtmlEntity("&#233;", "é"));
        list.add(new HtmlEntity("&#234;", "ê"));
        list.add(new HtmlEntity("&#236;", "ì"));
        list.add(new HtmlEntity("&#237;", "í"));
        list.add(new HtmlEntity("&#242;", "ò"));
        list.add(new HtmlEntity("&#243;", "ó"));
        list.add(new HtmlEntity("&#244;", "ô"));
        list.add(new HtmlEntity("&#249;", "ù"));
        list.add(new HtmlEntity("&#249;", "ù"));
        list.add(new HtmlEntity("&#250;", "ú"));
        list.add(new HtmlEntity("&#253;", "ý"));
        // Greek capital letters are written as Unicode escapes, so the source file's encoding does
        // not change them.
        list.add(new HtmlEntity("&#913;", "\u0391"));
        list.add(new HtmlEntity("&#914;", "\u0392"));
        list.add(new HtmlEntity("&#917;", "\u0395"));
        list.add(new HtmlEntity("&#919;", "\u0397"));
        list.add(new HtmlEntity("&#921;", "\u0399"));
        list.add(new HtmlEntity("&#922;", "\u039a"));
        list.add(new HtmlEntity("&#924;", "\u039c"));
        list.add(new HtmlEntity("&#925;", "N"));
        list.add(new HtmlEntity("&#927;", "O"));
        list.add(new HtmlEntity("&#929;", "P"));
        list.add(new HtmlEntity("&#932;", "T"));
        list.add(new HtmlEntity("&#933;", "Y"));
        list.add(new HtmlEntity("&#935;", "X"));
        list.add(new HtmlEntity("&#953;", "l"));
        list.add(new HtmlEntity("&#954;", "k"));
        list.add(new HtmlEntity("&#957;", "\u03bd"));
        list.add(new HtmlEntity("&#959;", "o"));
        // "&#227;" comes after the Greek group rather than with the other Latin codes.
        list.add(new HtmlEntity("&#227;", "ã"));
        // The list ends with a right double quotation mark and an ellipsis, both single
        // characters.
        list.add(new HtmlEntity("&#8221;", "\u201d"));
        list.add(new HtmlEntity("&#8230;", "…"));
        return list;
    }
}
