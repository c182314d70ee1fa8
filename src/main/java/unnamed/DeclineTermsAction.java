/*
 * Decline entry of the terms menu; executing it sends nothing and changes no state.
 */
package unnamed;

public final class DeclineTermsAction implements Action
{
	DeclineTermsAction(LoginScreen screen)
	{
	}

	public final void execute()
	{
	}
}
