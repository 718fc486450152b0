package com.appbrain.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts of the ad views by id and language, English where a language lacks one.
 */
final class LocalizedText {
  private static final Map<String, String> TEXTS = new HashMap<String, String>();

  static {
    // 5: shown on a button once it has been pressed.
    TEXTS.put("5_en", "Loading...");
    TEXTS.put("5_de", "Wird geladen...");
    TEXTS.put("5_es", "Cargando...");
    TEXTS.put("5_fr", "Chargement...");
    TEXTS.put("5_it", "Caricamento...");
    TEXTS.put("5_nl", "Laden...");
    TEXTS.put("5_pt", "Carregando...");
  }

  static String getText(int id, String language) {
    String text = TEXTS.get(id + "_" + language);
    return text != null ? text : TEXTS.get(id + "_en");
  }
}
