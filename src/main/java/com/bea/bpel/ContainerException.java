package com.bea.bpel;

/**
 * Exception thrown when a {@link ContainerFactory} cannot create a container.
 */
public class ContainerException extends Exception
{
}
