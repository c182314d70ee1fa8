package app.friends;

public class Effect {
}
