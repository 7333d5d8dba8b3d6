/*
 * Callbacks for the three supported languages; AppFactory calls one of them.
 */
package app.restaurant.config;

public interface AppLanguage {
    void onArabic();

    void onEnglish();

    void onKurdish();
}
