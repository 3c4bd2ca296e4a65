/**
 * Makes this package's XML elements qualified by the service namespace.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://ws.vms.ivms6.hikvision.com", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.hikvision.ivms6.vms.ws;
