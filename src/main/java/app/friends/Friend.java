package app.friends;

public final class Friend extends Listing {
}
