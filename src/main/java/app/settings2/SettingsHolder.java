/*
 * Lazily created shared holder of two text values that start out empty.
 */
package app.settings2;

public class SettingsHolder {
    public static SettingsHolder instance;
    
    public String firstText="";
    public String secondText="";
    
    public static SettingsHolder getInstance() {
        if (instance == null) {
            instance =new SettingsHolder();
        }
        return instance;
    }
}
