/*
 * A single int constant, copied into the classes that read it at compile time.
 */
package ir.sysatro;

public final class UserAgentRes {
	public static final int user_agents=0x7f060082;
}
