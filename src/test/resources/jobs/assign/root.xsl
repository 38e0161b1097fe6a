<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:tns="urn:jobs:assign">
  <xsl:template match="/">
    <tns:note><xsl:value-of select="local-name(*)"/></tns:note>
  </xsl:template>
</xsl:stylesheet>
