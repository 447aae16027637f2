package contratconvertisseur;

/**
 * A conversion from one unit to another, as SolviDor shows and applies it.
 */
public interface Convertisseur {

    // the unit converted from, shown after "DE : "
    String fromUnit();

    // the unit converted to, shown after "A : "
    String toUnit();

    // converts a value in fromUnit() to toUnit()
    double u12u2(double x);
}
