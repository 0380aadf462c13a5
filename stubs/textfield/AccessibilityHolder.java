// Stand-in for Material's DropdownMenuEndIconDelegate accessibility action (package-private in material): toggles the dropdown.
package textfield;

public class AccessibilityHolder {
    public boolean dropdownShown;

    public void update() {
        dropdownShown = !dropdownShown;
    }
}
