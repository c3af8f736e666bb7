package app.protocol;

/** Gives a struct's scheme for one of the two forms. */
interface SchemeFactory {

    Scheme getScheme();
}
